/*
 * Declares a generic type's actual arguments, owning type and raw type.
 */
package com.dorvilor.common.http.json;

import java.lang.reflect.Type;

public interface ParameterizedType {

    Type[] getActualTypeArguments(); // 该type下的实际类型参数组

    Type getOwnerType(); //返回type所属的类型。如果当前type是一个顶层类型，该方法将返回null。

    Type getRawType(); //返回type的原始类型。
}
