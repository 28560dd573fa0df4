package calls;

/** A plugin's handler, kept by id in MainActivity's map; nothing in the host adds one yet. */
public class PluginHandler {
}
