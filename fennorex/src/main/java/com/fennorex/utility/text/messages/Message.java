/*
 * Keys of the chat messages in the message files. Each constant's key is its lowercase name under
 * "messages.", so BOARD_CREATED reads "messages.board_created". Every constant, PREFIX included,
 * names PREFIX as the prefix that TextManager puts in front of it.
 */
package com.fennorex.utility.text.messages;

public enum Message implements Text {
    PREFIX("prefix"),
    HELP("help"),
    INVALID_COMMAND("invalid_command"),
    SELECTION_TOOL_NAME("selection_tool_name"),
    SELECTION_TOOL_GIVEN("selection_tool_given"),
    FIRST_SELECTION_HOLOGRAM("first_selection_hologram"),
    SECOND_SELECTION_HOLOGRAM("second_selection_hologram"),
    BOARD_CREATED("board_created"),
    BOARD_TELEPORT("board_teleport"),
    COORDINATES_SELECT("coordinates_select"),
    COORDINATES_SHOW("coordinates_show"),
    DELETE_SELECT("delete_select"),
    NAME_SELECT("name_select"),
    NAME_SHOW("name_show"),
    RESET_SELECT("reset_select"),
    RESET_DONE("reset_done"),
    RELOAD("reload"),
    DELETE_CONFIRM_BOARDMESSAGE("delete_confirm_boardmessage"),
    DELETE_CANCEL("delete_cancel"),
    DELETE_CONFIRM("delete_confirm"),
    BOARD_DELETED("board_deleted"),
    ITEM_BOUGHT("item_bought"),
    ITEM_SOLD("item_sold"),
    NOT_ENOUGH_MONEY("not_enough_money"),
    NOT_ENOUGH_ITEMS("not_enough_items");

    /**
     * The full lookup key, with the "messages." part already added.
     */
    private final String message;

    Message(String message) {
        // Keys get a "messages." prefix, as in Error.
        this.message = "messages." + message;
    }

    @Override
    public String getText() {
        return this.message;
    }

    @Override
    public Text getPrefix() {
        // The same for every constant, so every message shares one prefix entry in the file.
        return PREFIX;
    }
}
