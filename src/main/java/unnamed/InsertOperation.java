/*
 * Method annotation retained in class files. It carries an integer conflict strategy restricted to
 * Room's OnConflictStrategy values (default 3) and an entity class that defaults to Object.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import androidx.room.OnConflictStrategy;

/**
 * 可用于向数据库中添加数据操作的修饰器
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface InsertOperation {
    @OnConflictStrategy int onConflict() default 3;
    Class<?> entity() default Object.class;
}
