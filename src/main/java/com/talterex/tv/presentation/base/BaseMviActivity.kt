package com.talterex.tv.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Base MVI Activity.
 * State is collected via repeatOnLifecycle(STARTED).
 */
abstract class BaseMviActivity<VS : Any, INTENT : Any> : AppCompatActivity() {

    abstract val viewModel: BaseMviViewModel<VS, INTENT>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are set up before observeState so the first renderState call finds them ready.
        initViews()
        observeState()
        handleIntents()
    }

    /**
     * Called once during onCreate. Set up UI components, focus behavior,
     * and any static listeners here.
     */
    protected abstract fun initViews()

    /**
     * Observe StateFlow<VS> via collectLatest on lifecycle STARTED.
     */
    private fun observeState() {
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return;
            // StateFlow then replays the current state, so the UI is rendered again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collectLatest { state ->
                    renderState(state)
                }
            }
        }
    }

    /**
     * Handle the given state by updating UI.
     * Called by collectLatest whenever state changes.
     */
    protected abstract fun renderState(state: VS)

    /**
     * Observe one-shot events via collect on lifecycle STARTED.
     */
    protected fun launchEffect(
        block: suspend (Any) -> Unit
    ) {
        // Each call starts its own collector. The effect flow hands each item to only one
        // collector, so a second call splits effects between the blocks.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Uses collect, so every effect is handled in turn. While stopped, effects wait in
                // the channel buffer.
                viewModel.effect.collect { effect ->
                    block(effect)
                }
            }
        }
    }

    /**
     * Called after observeState.
     * Wire up input → ViewModel intent dispatch here.
     */
    protected abstract fun handleIntents()
}
