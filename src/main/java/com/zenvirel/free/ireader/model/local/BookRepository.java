package com.zenvirel.free.ireader.model.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenvirel.free.ireader.App;
import com.zenvirel.free.ireader.model.bean.ReadRecord;
import com.zenvirel.free.ireader.model.objectbox.OBKt;
import com.zenvirel.free.ireader.model.objectbox.bean.BookHistoryBean;
import com.zenvirel.free.ireader.model.objectbox.bean.DownloadTaskBean;

import java.util.Map;

/**
 * The reader's books. The migrations move what an earlier version kept in prefs (one JSON object per
 * key) into the current store, once.
 */
public final class BookRepository {
    public static final BookRepository INSTANCE = new BookRepository();

    private BookRepository() {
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
            OBKt.boxOf(entity).put(gson.fromJson(String.valueOf(entry.getValue()), entity));
        }
        old.edit().clear().apply();
    }
}
