package ads.mediation;

/**
 * Listener held by InterstitialMediator; it has no events of its own yet.
 */
public interface MediationListener {
}
