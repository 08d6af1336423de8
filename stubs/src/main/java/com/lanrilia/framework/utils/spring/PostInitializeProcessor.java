// Stand-in for the maker's framework library (com.lanrilia.framework.utils): calls each @PostInitialize bean method once the context is refreshed.
package com.lanrilia.framework.utils.spring;

import java.lang.reflect.Method;

import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.stereotype.Component;
import org.springframework.util.ReflectionUtils;

@Component
public class PostInitializeProcessor implements ApplicationListener<ContextRefreshedEvent> {

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        ApplicationContext context = event.getApplicationContext();
        for (Object bean : context.getBeansOfType(Object.class, false, true).values()) {
            for (Method method : AopUtils.getTargetClass(bean).getMethods()) {
                if (method.isAnnotationPresent(PostInitialize.class)) {
                    ReflectionUtils.invokeMethod(method, bean);
                }
            }
        }
    }
}
