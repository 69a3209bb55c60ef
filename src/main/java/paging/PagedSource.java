package paging;

import androidx.paging.ItemKeyedDataSource;

import java.util.List;

/**
 * An item-keyed paging source. Its page callbacks are the library's: {@code LoadCallback} for the
 * pages after the first, and {@link InitialLoadCallback} for the first page, which the source hands
 * to its merged callback in place of the library's initial callback.
 */
public abstract class PagedSource<Key, Value> extends ItemKeyedDataSource<Key, Value> {

    /** The first page's callback, passing every result on to the library's initial callback. */
    public static class InitialLoadCallback<Value> extends ItemKeyedDataSource.LoadInitialCallback<Value> {

        private final ItemKeyedDataSource.LoadInitialCallback<Value> callback;

        public InitialLoadCallback(ItemKeyedDataSource.LoadInitialCallback<Value> callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(List<Value> data, int position, int totalCount) {
            callback.onResult(data, position, totalCount);
        }

        @Override
        public void onResult(List<Value> data) {
            callback.onResult(data);
        }
    }
}
