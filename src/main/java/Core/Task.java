package Core;

/** A piece of work handed on to run later, such as what DialogManager runs after a send. */
public interface Task {

    void run();
}
