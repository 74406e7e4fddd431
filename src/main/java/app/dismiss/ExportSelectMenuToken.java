/*
 * Empty class with no members; ExportSelectMenu's constructor takes one, and Builder passes null.
 */
package app.dismiss;

class ExportSelectMenuToken {
}
