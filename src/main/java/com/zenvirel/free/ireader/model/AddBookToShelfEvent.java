/*
 * A stateless marker event; every sender shares the one INSTANCE.
 */
package com.zenvirel.free.ireader.model;

/**
 * A book was added to the shelf elsewhere.
 */
public final class AddBookToShelfEvent {
    public static final AddBookToShelfEvent INSTANCE = new AddBookToShelfEvent();
}
