package ua.ex.exmail.adapters;

/**
 * Заполнитель
 */
class InboxItemPlaceholder {
}
