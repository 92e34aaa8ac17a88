/*
 * Stand-in for LitePal's ClusterQuery (the LitePal ORM is served by no registry here): the query
 * that DataSupport.where and DataSupport.order start. It collects the condition (a clause with "?"
 * placeholders followed by the values bound to them), the order and the row limit, and find runs
 * it on the table of the given class through DataSupport.
 */
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    String[] conditions;
    String orderBy;
    String limit;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions, orderBy, limit);
    }
}
