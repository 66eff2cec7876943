package a;

/**
 * A step that runs when a task is done and gives the next result.
 */
public interface c {
    Object then(e task);
}
