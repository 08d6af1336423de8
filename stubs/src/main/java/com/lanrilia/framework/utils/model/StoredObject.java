// Stand-in for the maker's framework library (com.lanrilia.framework.utils): an object stored under a uuid.
package com.lanrilia.framework.utils.model;

import java.util.UUID;

public interface StoredObject {

    UUID getUuid();
}
