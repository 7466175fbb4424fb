package app

/**
 * The listener type that HomeNavigationSheet holds for its "more sites" sheet; nothing calls it
 * yet, so it declares no members.
 */
interface SiteNavigationDialog
