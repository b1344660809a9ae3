/*
 * Error message keys: each constant stores its key with "messages." in front, getText returns that
 * key, and every constant, PREFIX included, gives PREFIX as its prefix.
 */
package com.fennorex.utility.text.messages;

public enum Error implements Text {
    PREFIX("errorprefix"),
    ONE_WIDE("error.selection_must_be_1wide"),
    SAME_WORLD("error.selection_must_be_in_same_world"),
    NOT_COMPLETED("error.selection_not_completed"),
    NOTFOUND("error.board_not_found"),
    POSITIONS_INCORRECT("error.selection_positions_incorrect"),
    BOARD_EXISTS("error.board_exists"),
    BOARD_UNDELETABLE("error.board_undeletable");


    private final String message;

    Error(String message){
        // For example, NOTFOUND stores "messages.error.board_not_found".
        this.message = "messages."+message;
    }

    @Override
    public String getText() {
        return this.message;
    }

    @Override
    public Text getPrefix(){
        return PREFIX;
    }
}
