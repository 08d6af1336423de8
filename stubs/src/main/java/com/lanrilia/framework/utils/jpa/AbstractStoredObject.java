// Stand-in for the maker's framework library (com.lanrilia.framework.utils): base of the JPA entities; maps no field.
package com.lanrilia.framework.utils.jpa;

public abstract class AbstractStoredObject {

    protected AbstractStoredObject() {
    }
}
