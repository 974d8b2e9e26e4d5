package app.db.dao;

import java.util.List;

public final class FeedRateDao implements FeedRateStore {
    public final b.u.r __db;
    public final b.u.u deleteAllStatement;
    public final b.u.c_2 insertionAdapter;

    public FeedRateDao(b.u.r database) {
        this.__db = database;
        this.insertionAdapter = new FeedRateInsertionAdapter(this, database);
        this.deleteAllStatement = new FeedRateDeleteAllStatement(this, database);
    }

    // Gives the callables access to the insertion adapter.
    public static b.u.c_2 insertionAdapterOf(FeedRateDao feedRateDao) {
        return feedRateDao.insertionAdapter;
    }

    /**
     * Builds one IN clause with a placeholder for each id. An empty list makes "IN ()" with zero
     * arguments.
     */
    public d.c.k<List<FeedRate>> findByFeedIds(List<Integer> list) {
        StringBuilder builder = b.u.b.b_2.a();
        builder.append("SELECT * FROM feed_rate WHERE feed_id IN (");
        int size = list.size();
        b.u.b.b_2.a(builder, size);
        builder.append(")");
        // The argument count equals list size, e.g. 3 ids give "IN (?,?,?)" with 3 bindings.
        b.u.t query = b.u.t.a(builder.toString(), size + 0);
        int i = 1;
        for (Integer num : list) {
            // A null id binds SQL NULL, and "feed_id IN (NULL)" matches no row, so nulls simply
            // find nothing.
            if (num == null) {
                query.a(i);
            } else {
                query.a(i, num.intValue());
            }
            i++;
        }
        // The query is bound now but runs only when the returned stream is subscribed.
        return d.c.k.a(new FeedRateQueryCallable(this, query));
    }

    public d.c.k<Long> insert(FeedRate feedRate) {
        return d.c.k.a(new FeedRateInsertCallable(this, feedRate));
    }

    public d.c.k<List<Long>> insertAll(List<FeedRate> list) {
        return d.c.k.a(new FeedRateInsertAllCallable(this, list));
    }

    public d.c.k<Integer> deleteAll() {
        return d.c.k.a(new FeedRateDeleteAllCallable(this));
    }
}
