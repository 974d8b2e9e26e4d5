package io.welsalio.kuko.infra.db

/**
 * The DAO types Db names, as declared by the hand-written Room code in app.db.dao.
 */
typealias FeedRateDao = app.db.dao.FeedRateDao
/**
 * Each alias is the app.db.dao type itself; no wrapper is involved.
 */
typealias LikedCommentDao = app.db.dao.LikedCommentDao
typealias SavedFeedDao = app.db.dao.SavedFeedDao
typealias TagDao = app.db.dao.TagDao
typealias UserDao = app.db.dao.UserDao
