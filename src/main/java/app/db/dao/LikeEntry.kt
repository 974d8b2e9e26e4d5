/*
 * Empty marker interface; it declares no members that implementers must provide.
 */
package app.db.dao

interface LikeEntry
