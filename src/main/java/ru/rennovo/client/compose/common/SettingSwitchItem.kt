/*
 * Renders one settings row with a single-line title and a Switch, and the whole row acts as the
 * toggle. The caller owns the state: the row reports the requested value through onCheckedChange,
 * and the Switch moves only when the caller passes a new checked value back in. When enabled is
 * false, the row ignores taps and the title is dimmed.
 */
package ru.rennovo.client.compose.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ru.rennovo.client.R
import androidx.compose.material.ContentAlpha as TextAlpha

@Composable
fun SettingSwitchItem(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    title: String,
    enabled: Boolean = true,
) {
    // toggleable makes the full row one switch for both clicks and accessibility. With indication
    // set to null, taps show no ripple, and the remembered interaction source survives
    // recomposition.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .toggleable(
                value = checked,
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the title all the width the Switch leaves free, which keeps the Switch
        // at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A disabled row shows its title at the reduced ContentAlpha.disabled level instead of
            // full opacity.
            val textAlpha = when (enabled) {
                true -> TextAlpha.high
                else -> TextAlpha.disabled
            }
            // Long titles are cut to one line, and the end padding keeps them clear of the Switch.
            Text(
                text = title,
                modifier = Modifier
                    .alpha(textAlpha)
                    .padding(end = 8.dp),
                maxLines = 1,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // Переключение обрабатывает toggleable у строки
        Switch(
            checked = checked,
            onCheckedChange = null,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(R.color.window_color),
                uncheckedThumbColor = colorResource(R.color.switch_unchecked_thumb),
                disabledUncheckedThumbColor = colorResource(R.color.switch_unchecked_thumb),
                uncheckedTrackColor = colorResource(R.color.switch_unchecked_track),
                uncheckedBorderColor = colorResource(R.color.subtle_secondary),
            ),
        )
    }
}
