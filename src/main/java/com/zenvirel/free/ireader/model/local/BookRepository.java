/*
 * Runs shelf reads and writes against the BookHistoryBean box from OBKt, finding books by bookId
 * through a query on BookHistoryBean_.bookId. checkCollBook, addToShelf and removeFromShelf return
 * RxJava Single and Completable values that do nothing until subscribed, and run on whatever
 * scheduler the caller chooses. Each migration reads every entry of an old prefs file, parses the
 * value as JSON into the entity type and puts it in that type's box. It then clears the prefs, so
 * a later call finds nothing to move.
 */
package com.zenvirel.free.ireader.model.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenvirel.free.ireader.App;
import com.zenvirel.free.ireader.model.bean.ReadRecord;
import com.zenvirel.free.ireader.model.objectbox.OBKt;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean_;
import com.zenvirel.free.ireader.model.objectbox.bean.DownloadTaskBean;

import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * The reader's books: the shelf is the store of BookHistoryBean. The migrations move what an earlier
 * version kept in prefs (one JSON object per key) into the current store, once.
 */
public final class BookRepository {
    public static final BookRepository INSTANCE = new BookRepository();

    private BookRepository() {
    }

    /** Whether a book is on the shelf. */
    public static final class CollResult {
        private final boolean collected;

        CollResult(boolean collected) {
            this.collected = collected;
        }

        public boolean isCollected() {
            return collected;
        }
    }

    private BookHistoryBean onShelf(String bookId) {
        // findFirst gives null when no book has that id; if several match, only the first is
        // returned.
        return OBKt.boxOf(BookHistoryBean.class).query().equal(BookHistoryBean_.bookId, bookId).build().findFirst();
    }

    public Single<CollResult> checkCollBook(final String bookId) {
        return Single.fromCallable(() -> new CollResult(onShelf(bookId) != null));
    }

    public Completable addToShelf(final BookHistoryBean book) {
        return Completable.fromAction(() -> {
            // Checks first so the same bookId is not put twice; a book already on the shelf is
            // left unchanged, not updated.
            if (onShelf(book.bookId) == null) {
                OBKt.boxOf(BookHistoryBean.class).put(book);
            }
        });
    }

    public Completable removeFromShelf(final String bookId) {
        return Completable.fromAction(() -> {
            BookHistoryBean book = onShelf(bookId);
            // A missing book is skipped, so removing a book that is not on the shelf completes
            // without error.
            if (book != null) {
                OBKt.boxOf(BookHistoryBean.class).remove(book);
            }
        });
    }

    public void migrateOldBookShelf() {
        migrate("book_shelf", BookHistoryBean.class);
    }

    public void migrateOldDownloadTask() {
        migrate("download_task", DownloadTaskBean.class);
    }

    public void migrateOldReadRecord() {
        migrate("read_record", ReadRecord.class);
    }

    private <T> void migrate(String prefsName, Class<T> entity) {
        SharedPreferences old = App.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        for (Map.Entry<String, ?> entry : old.getAll().entrySet()) {
            // String.valueOf turns each stored value into text first. A value that Gson cannot
            // parse into the entity throws and ends the migration before the prefs are cleared.
            OBKt.boxOf(entity).put(gson.fromJson(String.valueOf(entry.getValue()), entity));
        }
        // Cleared only after every entry has been put; apply() saves the wipe in the background.
        old.edit().clear().apply();
    }
}
