// Stand-in for Fresco (only the classes the Flutter image code calls): no image pipeline runs here, fetches fail.
package com.facebook.datasource;

import com.facebook.common.internal.Supplier;

import java.util.List;

/**
 * Gives the first of the sources that does not fail. Here every fetch fails at once, so the
 * first source that has a result wins, else the last one is given.
 */
public class FirstAvailableDataSourceSupplier<T> implements Supplier<DataSource<T>> {
    private final List<Supplier<DataSource<T>>> mDataSourceSuppliers;

    private FirstAvailableDataSourceSupplier(List<Supplier<DataSource<T>>> dataSourceSuppliers) {
        mDataSourceSuppliers = dataSourceSuppliers;
    }

    public static <T> FirstAvailableDataSourceSupplier<T> create(List<Supplier<DataSource<T>>> dataSourceSuppliers) {
        return new FirstAvailableDataSourceSupplier<>(dataSourceSuppliers);
    }

    @Override
    public DataSource<T> get() {
        DataSource<T> last = null;
        for (Supplier<DataSource<T>> supplier : mDataSourceSuppliers) {
            if (last != null) {
                last.close();
            }
            last = supplier.get();
            // Wins even unfinished; Fresco falls back if it later fails.
            if (last != null && !last.hasFailed()) {
                return last;
            }
        }
        return last != null ? last : DataSources.<T>immediateFailedDataSource(new IllegalStateException("no data source"));
    }
}
