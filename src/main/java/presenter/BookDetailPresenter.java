/*
 * Every request goes into one CompositeDisposable, and detachView clears it before dropping the
 * view, so those callbacks stop reaching a detached view. Recommendations are requested only after
 * the detail arrives. Shelf checks and changes go through BookRepository, with results delivered
 * on the main thread.
 */
package presenter;

import com.zenvirel.free.ireader.model.bean.BookDetailBean;
import com.zenvirel.free.ireader.model.local.BookRepository;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean;

import api.AppConfig;
import contract.BookDetailContract;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import util.RxUtils;

/**
 * Loads a book's detail and recommendations from the reader API, and keeps its place on the shelf.
 */
public class BookDetailPresenter implements BookDetailContract.Presenter {
    private BookDetailContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(BookDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        disposables.clear();
        view = null;
    }

    /**
     * A book the API does not know reaches the view as a null page.
     */
    @Override
    public void loadBookDetail(String bookId, String fromSearch) {
        // hideLoading runs on both the success and the error path, so the spinner ends whether the
        // detail loads or fails.
        disposables.add(AppConfig.service.getBookDetail(bookId, fromSearch).subscribe(page -> {
            view.hideLoading();
            view.onBookDetailLoaded(page);
            // A failed recommendation load reaches the view as showRecommendBooks(null), so the
            // view must accept null as well as a list.
            disposables.add(AppConfig.service.getRecommendBooks(bookId).subscribe(books -> view.showRecommendBooks(books),
                    error -> view.showRecommendBooks(null)));
        }, error -> {
            view.hideLoading();
            view.onBookDetailLoaded(null);
        }));
    }

    @Override
    public void checkInShelf(BookDetailBean book) {
        // applySchedulers moves the check to the IO pool and the result to the main thread.
        // complete runs on success and on error alike.
        disposables.add(BookRepository.INSTANCE.checkCollBook(book.getId()).compose(RxUtils::applySchedulers)
                .subscribe(result -> {
                    view.setChasing(result.isCollected());
                    view.complete();
                }, error -> view.complete()));
    }

    @Override
    public void addToShelf(BookDetailBean book) {
        // The shelf entry's time is System.currentTimeMillis at the moment of adding, stored
        // alongside the book's fields.
        BookHistoryBean shelfBook = new BookHistoryBean(book.getId(), book.getCover(), book.getAuthor(), book.getMajorCate(),
                book.getLongIntro(), System.currentTimeMillis(), book.getTitle(), book.getIsfree(), book.getIsPayChapter());
        disposables.add(BookRepository.INSTANCE.addToShelf(shelfBook).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> view.onAddShelfSuccess(), error -> view.onAddShelfFailure()));
    }

    @Override
    public void removeFromShelf(BookDetailBean book) {
        // A failed removal only calls complete, because the contract has no removal failure
        // callback.
        disposables.add(BookRepository.INSTANCE.removeFromShelf(book.getId()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> view.onRemoveShelfSuccess(), error -> view.complete()));
    }
}
