// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class PluginDescriptionFile {

    private final Map<String, Object> values;

    /**
     * Makes no check for the required name and main keys, which Bukkit rejects when they are
     * missing.
     */
    public PluginDescriptionFile(InputStream stream) {
        values = new Yaml().load(stream);
    }

    public String getName() { return (String) values.get("name"); }

    public String getMain() { return (String) values.get("main"); }

    public List<String> getAuthors() { return (List<String>) values.getOrDefault("authors", new ArrayList<>()); }

    public Map<String, ?> getCommands() { return (Map<String, ?>) values.get("commands"); }
}
