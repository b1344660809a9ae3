// Stand-in for the server's chat component, base of every version's ChatMessage: plain text.
package standin.nms;

public class Chat {
    final String text;

    protected Chat(String text) { this.text = text; }
}
