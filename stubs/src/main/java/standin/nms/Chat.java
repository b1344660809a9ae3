// Stands in for the Minecraft server's chat component, the base of every version's ChatMessage: plain text.
package standin.nms;

public class Chat {
    final String text;

    protected Chat(String text) {
        this.text = text;
    }
}
