/*
 * Empty abstract class implementing Operation and leaving all its methods to subclasses.
 */
package docmeta.ops;

import com.evtedor.app.contract.docmeta.Operation;

public abstract class AbstractDocOperation implements Operation
{
}
