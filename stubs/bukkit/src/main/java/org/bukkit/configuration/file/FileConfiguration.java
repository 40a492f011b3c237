// Stand-in for the Bukkit server API: a YAML configuration in which a dotted path such as "a.b.c" names nested keys.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	/**
	 * This stand-in holds no default values, so its options are the configuration itself and
	 * copying the defaults changes nothing.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				section.put(keys[i], child);
			}
			section = (Map<String, Object>) child;
		}
		section.put(keys[keys.length - 1], value);
	}

	public String getString(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null ? null : value.toString();
	}

	public void load(File file) throws IOException {
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			root = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(root, writer);
		}
	}
}
