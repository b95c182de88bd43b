/*
 * Empty class with no members, holding no state or behaviour.
 */
package app.account.model

class ModuleEvents
