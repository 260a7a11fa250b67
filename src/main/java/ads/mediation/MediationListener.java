package ads.mediation;

/**
 * Listener held by InterstitialMediator; it declares no events.
 */
public interface MediationListener {
}
