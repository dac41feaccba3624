/*
 * Collects dialog settings and answers which message resource fits a given throwable, delegating
 * the lookup to an ExceptionMessageMap and falling back to defaultMessageId. The resources and ids
 * are fixed at construction; the remaining fields change through setters or disable.
 */
package eventbus;

import android.content.res.Resources;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings for error dialogs: a message resource per exception type, plus an optional icon, title,
 * event class and EventBus.
 */
public class ErrorDialogConfig {
    public final Resources resources;
    public final int messageId;
    public final int defaultMessageId;
    public final ExceptionMessageMap messageMap;

    /**
     * Starts true; disable turns it off, and no method here turns it back on.
     */
    public boolean enabled = true;
    public int iconId;
    public Class<?> eventClass;
    public EventBus eventBus;
    public String title;

    public ErrorDialogConfig(Resources resources, int messageId, int defaultMessageId) {
        this.resources = resources;
        this.messageId = messageId;
        this.defaultMessageId = defaultMessageId;
        messageMap = new ExceptionMessageMap();
    }

    /**
     * A later mapping for the same class replaces the earlier one; returns this so calls can be
     * chained.
     */
    public ErrorDialogConfig addMessageMapping(Class<? extends Throwable> exceptionClass, int messageId) {
        messageMap.addMapping(exceptionClass, messageId);
        return this;
    }

    /**
     * Falls back to EventBus.getDefault() while no event bus is set. The fallback is not
     * stored.
     */
    public EventBus getEventBus() {
        return eventBus != null ? eventBus : EventBus.getDefault();
    }

    /**
     * Checks the throwable and its cause chain through the map; for an unmapped exception it logs
     * and returns defaultMessageId.
     */
    public int getMessageId(Throwable throwable) {
        Integer id = messageMap.findMessageId(throwable);
        if (id != null) {
            return id;
        } else {
            Log.d(EventBus.TAG, "No specific message ressource ID found for " + throwable);
            return defaultMessageId;
        }
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setEventClass(Class<?> eventClass) {
        this.eventClass = eventClass;
    }

    public void disable() {
        enabled = false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEventBus(EventBus eventBus) {
        this.eventBus = eventBus;
    }
}
