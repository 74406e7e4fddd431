/*
 * Argument type for RnRuntimeEngine's constructor that holds no fields.
 */
package rn.runtime;

class EngineArgs {
    public EngineArgs() {
    }

}
