package ru.rennovo.client.compose.theme

import androidx.compose.material3.Typography

// AppTheme's text styles: Material 3's defaults.
val Typography = Typography()
