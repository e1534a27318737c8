package com.talterex.tv.utils

import com.talterex.tv.data.model.UnlockCode
import java.security.SecureRandom

/**
 * Generates cryptographically-secure unlock codes.
 *
 * Guarantees:
 *  - Minimum 1 uppercase letter + 1 digit + 1 symbol in every code
 *  - No visually-ambiguous characters: 0/O, 1/I
 *  - Length: 10 characters
 *  - No duplicates within a generated batch (deduplication)
 */
object UnlockCodeGenerator {

    // Chars excluded because they're visually ambiguous
    private const val LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ"   // no O, no I
    private const val NUMBERS = "23456789"                   // no 0, no 1
    private const val SYMBOLS = "@%*-_+?"
    private const val ALL_CHARS = LETTERS + NUMBERS + SYMBOLS
    private const val CODE_LENGTH = 10

    /**
     * The same instance drives both the character picks and the shuffle.
     */
    private val random = SecureRandom()

    /**
     * Generates [count] unique unlock codes, each guaranteed:
     *  - ≥ 1 uppercase letter
     *  - ≥ 1 digit
     *  - ≥ 1 symbol
     *  - No ambiguous characters
     */
    fun generate(count: Int): List<UnlockCode> {
        if (count <= 0) return emptyList()

        val codes = mutableSetOf<String>()     // Set → deduplication
        // A duplicate add leaves the size unchanged, so the loop draws again until count distinct
        // codes exist.
        while (codes.size < count) {
            codes.add(generateSingleCode())
        }

        // mutableSetOf keeps insertion order, so ids follow generation order: the first distinct
        // code becomes "emi_1", the third "emi_3".
        return codes.mapIndexed { index, code ->
            UnlockCode("emi_${index + 1}", code)
        }
    }

    private fun generateSingleCode(): String {
        // Guarantee: start with at least one letter + one digit + one symbol
        val firstLetter = randomChar(LETTERS)
        val firstDigit = randomChar(NUMBERS)
        val firstSymbol = randomChar(SYMBOLS)

        val required = mutableListOf(firstLetter, firstDigit, firstSymbol)

        // Fill remaining positions with mixed chars
        val remaining = CODE_LENGTH - required.size
        // 10 - 3 = 7 further characters come from the full 39-character pool.
        repeat(remaining) {
            required.add(randomChar(ALL_CHARS))
        }

        // Shuffle to avoid predictable position of required chars
        required.shuffle(random)

        return required.joinToString("")
    }

    private fun randomChar(source: String): Char =
        source[random.nextInt(source.length)]
}
