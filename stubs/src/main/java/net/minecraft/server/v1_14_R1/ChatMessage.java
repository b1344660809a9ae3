// Stand-in for 1.14.4's ChatMessage.
package net.minecraft.server.v1_14_R1;

public class ChatMessage extends standin.nms.Chat {
    public ChatMessage(String text) { super(text); }
}
