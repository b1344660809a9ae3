// Stand-in for 1.15.2's ChatMessage.
package net.minecraft.server.v1_15_R1;

public class ChatMessage extends standin.nms.Chat {
    public ChatMessage(String text) { super(text); }
}
