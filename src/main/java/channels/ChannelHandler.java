package channels;

/** A channel's handler, kept by id in MainActivity's map; nothing in the host adds one yet. */
public class ChannelHandler {
}
