// Stand-in for Bukkit's PersistentDataType.
package org.bukkit.persistence;

/**
 * Only STRING is defined.
 */
public final class PersistentDataType<T> {

    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);

    final Class<T> type;

    private PersistentDataType(Class<T> type) { this.type = type; }
}
