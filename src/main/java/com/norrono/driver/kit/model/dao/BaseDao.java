/*
 * Generic write contract: single and varargs insert and update, plus single delete.
 */
package com.norrono.driver.kit.model.dao;

public interface BaseDao<T> {
    void insert(T t);

    void insert(T... t);

    void update(T t);

    void update(T... t);

    void delete(T t);
}
