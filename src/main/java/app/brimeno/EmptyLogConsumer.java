/*
 * A shared singleton string consumer for places that need a callback but have nothing to do with
 * the value.
 */
package app.brimeno;

import functional.Consumer2;

public final class EmptyLogConsumer implements Consumer2<String> {

    public final static EmptyLogConsumer INSTANCE = new EmptyLogConsumer();

    private EmptyLogConsumer() {
    }

    @Override
    public void accept(String s) {
        // 不做处理
    }
}
