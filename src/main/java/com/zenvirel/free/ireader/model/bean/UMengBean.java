/*
 * Mutable data holder for a message made of a display_type, a msg_id, a random_min int, a BodyBean
 * of string fields and an ExtraBean carrying one book id. Every field is public and also has a
 * getter and setter, and none is validated. Nested beans are null until set, so callers must check
 * body and extra before reading through them.
 */
package com.zenvirel.free.ireader.model.bean;

public class UMengBean {

    public BodyBean body;
    public String display_type;
    public ExtraBean extra;
    public String msg_id;
    /**
     * Defaults to 0 when never set, and no range is enforced here.
     */
    public int random_min;

    public BodyBean getBody() {
        return body;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public int getRandom_min() {
        return random_min;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setRandom_min(int random_min) {
        this.random_min = random_min;
    }

    /**
     * Static nested class, so it can be created with new UMengBean.BodyBean() without an enclosing
     * instance, unlike the inner classes of AdsInfo.
     */
    public static class BodyBean {

        public String activity;
        public String after_open;
        /**
         * play_lights, play_sound and play_vibrate are typed as String rather than boolean, so
         * callers must compare text; a null value and an empty string are different states here.
         */
        public String play_lights;
        public String play_sound;
        public String play_vibrate;
        public String text;
        public String ticker;
        public String title;

        public String getActivity() {
            return activity;
        }

        public String getAfter_open() {
            return after_open;
        }

        public String getPlay_lights() {
            return play_lights;
        }

        public String getPlay_sound() {
            return play_sound;
        }

        public String getPlay_vibrate() {
            return play_vibrate;
        }

        public String getText() {
            return text;
        }

        public String getTicker() {
            return ticker;
        }

        public String getTitle() {
            return title;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public void setAfter_open(String after_open) {
            this.after_open = after_open;
        }

        public void setPlay_lights(String play_lights) {
            this.play_lights = play_lights;
        }

        public void setPlay_sound(String play_sound) {
            this.play_sound = play_sound;
        }

        public void setPlay_vibrate(String play_vibrate) {
            this.play_vibrate = play_vibrate;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Static nested holder for one field. Reading getExtra().getExtra_book_id() throws a
     * NullPointerException when extra was never set, so check getExtra() first.
     */
    public static class ExtraBean {

        /**
         * Stored as a String, and null until set.
         */
        public String extra_book_id;

        public String getExtra_book_id() {
            return extra_book_id;
        }

        public void setExtra_book_id(String extra_book_id) {
            this.extra_book_id = extra_book_id;
        }
    }
}
