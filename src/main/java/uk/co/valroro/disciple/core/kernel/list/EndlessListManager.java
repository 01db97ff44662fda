/*
 * The default methods below are the only writers of the list state. Each builds a new EndlessList
 * from currentItems and emits it to both subjects. Implementers supply only the two subjects and
 * the next page link. The link is stored before each emit, so observers reading getNextPage while
 * handling a state already see the link of the page just received.
 */
package uk.co.valroro.disciple.core.kernel.list;

import androidx.annotation.Nullable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId;
import uk.co.valroro.disciple.core.kernel.model.value.BasicError;

/**
 * Keeps a paged list and its next page link. Every change is sent to {@link #getList()} (which keeps
 * the latest state) and to {@link #getPublishList()} (which only forwards changes).
 */
public interface EndlessListManager<T extends WithEntityId> {

    BehaviorSubject<EndlessList<T>> getList();

    PublishSubject<EndlessList<T>> getPublishList();

    @Nullable
    String getNextPage();

    void setNextPage(@Nullable String nextPage);

    /** The items currently held, empty before the first page. */
    default List<T> currentItems() {
        // The behavior subject has no value before the first emit, so before a set, append behaves
        // like set.
        EndlessList<T> current = getList().getValue();
        return current == null ? Collections.<T>emptyList() : current.getList();
    }

    /**
     * The behavior subject is fed first, so a subscriber of the publish subject that reads
     * getList().getValue() already sees this same state.
     */
    default void emit(EndlessList<T> state) {
        getList().onNext(state);
        getPublishList().onNext(state);
    }

    /** Replaces the items with a first page; the next page link is cleared. */
    default void set(List<? extends T> items) {
        set(items, null);
    }

    default void set(List<? extends T> items, @Nullable String nextPage) {
        // Stored before emit: immersiveBatchSubscriber reads the link while it handles the emitted
        // Ready state.
        setNextPage(nextPage);
        // A copy is emitted, so later changes to the caller's list do not reach observers.
        emit(new EndlessList.Ready<T>(new ArrayList<T>(items)));
    }

    /** Adds a following page after the items already loaded; the next page link is cleared. */
    default void append(List<? extends T> items) {
        append(items, null);
    }

    default void append(List<? extends T> items, @Nullable String nextPage) {
        setNextPage(nextPage);
        // With 20 items held and a page of 10, the emitted Ready state holds 30 items in load
        // order.
        List<T> merged = new ArrayList<T>(currentItems());
        merged.addAll(items);
        emit(new EndlessList.Ready<T>(merged));
    }

    /** Puts one item in front of the items already loaded (newest first lists). */
    default void appendBegginig(T item) {
        // The next page link is left as it is, since one added item is not a page.
        List<T> merged = new ArrayList<T>(currentItems().size() + 1);
        merged.add(item);
        merged.addAll(currentItems());
        emit(new EndlessList.Ready<T>(merged));
    }

    /** Marks a page load in progress, keeping the items already loaded. */
    default void loading() {
        // Loading keeps the current items so the list stays visible; the next page link is
        // untouched.
        emit(new EndlessList.Loading<T>(currentItems()));
    }

    /**
     * Reports a failed load, keeping the items already loaded. A missing code becomes -1 and a
     * missing message the throwable's own message.
     */
    default void error(@Nullable Integer errorCode, @Nullable String errorMessage, @Nullable Throwable error) {
        // error(null, null, new IOException("timeout")) emits code -1 and message "timeout". With
        // neither a message nor a throwable, the text is empty and the error map is empty, because
        // collectErrors runs only when a throwable is given.
        String text = errorMessage;
        if (text == null && error != null) {
            text = error.getLocalizedMessage();
        }
        BasicError basicError = new BasicError(
                errorCode == null ? -1 : errorCode,
                text == null ? "" : text,
                error,
                error == null ? Collections.<String, String>emptyMap() : BasicError.Companion.collectErrors(error));
        emit(new EndlessList.Error<T>(currentItems(), basicError));
    }
}
