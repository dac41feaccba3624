/*
 * Only groups ContentLoadListener, which NewReadBookActivity implements and hands to each
 * BookContentView through setListeners; the class itself cannot be instantiated.
 */
package com.zenvirel.free.ireader.newbook.contentswitchview;

/**
 * Where the reader's pages get their content.
 */
public final class ContentSwitchView {
    private ContentSwitchView() {
    }

    public interface ContentLoadListener {
        /**
         * Loads page pageIndex of chapter chapterIndex into the view; pTag tells a stale answer apart.
         */
        void loadContent(BookContentView view, long pTag, int chapterIndex, int pageIndex);
    }
}
