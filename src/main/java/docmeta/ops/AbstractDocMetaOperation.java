/*
 * Empty abstract base implementing Operation; subclasses supply every interface method.
 */
package docmeta.ops;

import com.evtedor.app.contract.docmeta.Operation;

public abstract class AbstractDocMetaOperation implements Operation
{
}
