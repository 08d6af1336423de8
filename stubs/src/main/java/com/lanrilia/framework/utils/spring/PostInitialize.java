// Stand-in for the maker's framework library (com.lanrilia.framework.utils): marks a bean method to run once the context is refreshed.
package com.lanrilia.framework.utils.spring;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PostInitialize {
}
