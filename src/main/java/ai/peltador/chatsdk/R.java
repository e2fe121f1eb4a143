package ai.peltador.chatsdk;

public final class R {
  private R() {}
}
