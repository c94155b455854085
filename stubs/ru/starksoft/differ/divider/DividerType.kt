// Stand-in for the ru.starksoft differ library's divider setting, which no registry serves.
package ru.starksoft.differ.divider

enum class DividerType { DISABLED }
