/*
 * Pairs the detail view's callbacks with the presenter's requests. loadBookDetail is answered by
 * hideLoading, onBookDetailLoaded and showRecommendBooks, and checkInShelf by setChasing and
 * complete. The shelf changes are answered by their success or failure calls.
 */
package contract;

import com.zenvirel.free.ireader.model.bean.BookDetailBean;
import com.zenvirel.free.ireader.model.bean.BookDetailPageBean;

import java.util.List;

import mvp.Contract;

/**
 * The book detail screen and its presenter.
 */
public interface BookDetailContract {
    interface View extends Contract.BaseView {
        void complete();

        void hideLoading();

        void closePage();

        void onBookDetailLoaded(BookDetailPageBean response);

        void showRecommendBooks(List<BookDetailBean> books);

        void setChasing(boolean chasing);

        void onAddShelfSuccess();

        void onAddShelfFailure();

        void onRemoveShelfSuccess();
    }

    interface Presenter extends Contract.Presenter<View> {
        void loadBookDetail(String bookId, String fromSearch);

        void checkInShelf(BookDetailBean book);

        void addToShelf(BookDetailBean book);

        void removeFromShelf(BookDetailBean book);
    }
}
