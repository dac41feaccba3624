/*
 * Maps Throwable classes to message resource ids and finds the id for an exception by checking it
 * and then each cause in turn, matching the exact class first and otherwise the closest mapped
 * superclass.
 */
package eventbus;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class ExceptionMessageMap {

    public final Map<Class<? extends Throwable>, Integer> mappings;

    public ExceptionMessageMap() {
        mappings = new HashMap<>();
    }

    public Integer findMessageId(Throwable throwable) {
        Throwable cause = throwable;
        // 防止无限递归
        int recursiveDepth = 20;
        // The loop checks at most 20 throwables, because the counter is decremented after each
        // check and the loop ends when it reaches 0.
        Integer resId;

        do {
            // return match if found matching mapping
            resId = findMatch(cause);
            if (resId != null) return resId;

            cause = cause.getCause();
            // stop the recursion on the first cycle as well as no cause
        } while (--recursiveDepth > 0 && cause != throwable && cause != null);

        Log.d("EventBus", "No specific message resource ID found for " + throwable);
        return null;
    }

    public Integer findMatch(Throwable cause) {
        Integer messageId;
        Class<? extends Throwable> causeClass = cause.getClass();
        messageId = mappings.get(causeClass);
        if (messageId == null) {
            //找不到就向上匹配最接近的父类
            Class<? extends Throwable> matchClass = null;
            for (Map.Entry<Class<? extends Throwable>, Integer> entry : mappings.entrySet()) {
                Class<? extends Throwable> candidate = entry.getKey();
                if (candidate.isAssignableFrom(causeClass)) {
                    // A candidate replaces the current match only if it is a subclass of it, so
                    // with IOException and Exception both mapped, a FileNotFoundException gets the
                    // IOException id in either iteration order.
                    if (matchClass == null || matchClass.isAssignableFrom(candidate)) {
                        matchClass = candidate;
                        messageId = entry.getValue();
                    }
                }
            }
        }
        return messageId;
    }


    public ExceptionMessageMap addMapping(Class<? extends Throwable> clazz, int messageId) {
        mappings.put(clazz, messageId);
        return this;
    }

}
