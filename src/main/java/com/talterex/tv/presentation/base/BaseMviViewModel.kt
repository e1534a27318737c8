package com.talterex.tv.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Base MVI ViewModel enforcing StateFlow/CollectLatest/effects pattern.
 *
 * @param VS  ViewState type
 * @param INTENT UserIntent type
 */
abstract class BaseMviViewModel<VS : Any, INTENT : Any> : ViewModel() {

    /**
     * Immutable state flow for UI to observe.
     */
    val state: StateFlow<VS> by lazy { _state.asStateFlow() }
    /**
     * Lazy so initialState() runs on first access, after subclass properties are initialized, not
     * during the base constructor.
     */
    private val _state: MutableStateFlow<VS> by lazy { MutableStateFlow(initialState()) }

    /**
     * Channel for one-shot side effects.
     */
    private val effectChannel = Channel<Any>(Channel.BUFFERED)
    /**
     * Each effect is received once, by a single collector, not broadcast.
     */
    val effect: Flow<Any> = effectChannel.receiveAsFlow()

    /**
     * Initial state of the ViewModel.
     */
    protected abstract fun initialState(): VS

    /**
     * Handle a UserIntent dispatched from the View.
     */
    protected abstract fun handleIntent(intent: INTENT)

    /**
     * State mutation helper.
     */
    protected fun setState(reducer: (VS) -> VS) {
        _state.value = reducer(_state.value)
    }

    /**
     * Emit a one-shot effect to the View.
     */
    protected fun sendEffect(e: Any) {
        // Launching lets non-suspending callers emit. The send suspends only while the buffer is
        // full.
        viewModelScope.launch {
            effectChannel.send(e)
        }
    }

    /**
     * Dispatch intent to [handleIntent] in viewModelScope.
     */
    fun processIntent(intent: INTENT) {
        // Once viewModelScope is cancelled, intents are no longer handled.
        viewModelScope.launch {
            handleIntent(intent)
        }
    }
}
