// Stand-in for the maker's framework library (com.lanrilia.framework.utils): JPA query helpers.
package com.lanrilia.framework.utils.jpa;

import java.util.List;

import jakarta.persistence.TypedQuery;

public final class JPAUtils {

    private JPAUtils() {
    }

    /**
     * Returns the first row of the query, or null when it has none.
     */
    public static <T> T getSingleResult(TypedQuery<T> query) {
        List<T> results = query.setMaxResults(1).getResultList();
        return results.isEmpty() ? null : results.get(0);
    }
}
