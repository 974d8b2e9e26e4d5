package io.welsalio.kuko.infra.db

/**
 * The DAO types Db names, as declared by the hand-written Room code in app.db.dao.
 */
typealias FeedRateDao = app.db.dao.FeedRateDao
typealias LikedCommentDao = app.db.dao.LikedCommentDao
typealias SavedFeedDao = app.db.dao.SavedEntry
typealias TagDao = app.db.dao.FeedEntry
typealias UserDao = app.db.dao.CommentEntry
